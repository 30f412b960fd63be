package supportroutes

/** Routes of support and help. */
interface SupportRoutes {
    /**
     * None of these routes takes arguments.
     */
    fun openSupport()
    fun openSupportTickets()
    fun openContactSupport()
    fun openFaq()
    fun openHelp()
    fun openFeedback()
}
