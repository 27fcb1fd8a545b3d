// Stand-in for the feedback type an outcome provider is asked about
package feedback

class Feedback
