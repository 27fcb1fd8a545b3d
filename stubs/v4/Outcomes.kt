// Stand-in for a library's outcome provider and its default outcome
package v4

interface Outcome

object DefaultOutcome : Outcome

interface OutcomeProvider {
    fun getOutcome(feedback: feedback.Feedback?): Outcome
}
