// Stand-ins for smithy-kotlin's middleware ordering and step context.
package G4

enum class Order { Before, After }

/** What a pipeline step knows while it runs: the step's name. */
class StepContext(val name: String)
