// Stand-ins for smithy-kotlin's operation middleware: interceptors, the phase pipeline and engine refs.
package A4

import C7.Producer
import G4.Order
import G4.StepContext
import v4.Engine

interface Interceptor {
    fun intercept(subject: Any?, step: StepContext): Any
}

/** One interceptor and the stages that run after it, in order. */
class PipelineStage(private val interceptor: Interceptor?) {
    private val stages = ArrayList<PipelineStage>()

    fun insert(stage: PipelineStage, order: Order) {
        if (order == Order.After) stages.add(stage) else stages.add(0, stage)
    }

    fun run(subject: Any?, step: StepContext): Any? {
        var value = interceptor?.intercept(subject, step) ?: subject
        for (stage in stages) value = stage.run(value, step)
        return value
    }
}

class OperationOwner(@JvmField val phases: PipelineStage = PipelineStage(null))

/** The operation a middleware installs itself on. */
class InstallOperation(@JvmField val owner: OperationOwner)

/** The request under construction, as middleware sees it. */
class CallContext(@JvmField val builder: Any)

/** A supplier that always gives the one engine it was built with. */
class EngineReference(val kind: Int, private val engine: Engine) : Producer {
    override fun invoke(): Any = engine
}
