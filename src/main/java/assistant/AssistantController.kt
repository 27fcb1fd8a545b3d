package assistant

typealias AssistantController = app.control.AssistantController
