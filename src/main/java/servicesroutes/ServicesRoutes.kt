package servicesroutes

/** Routes of the services feature. */
interface ServicesRoutes {
    /**
     * None of these routes takes arguments.
     */
    fun openServices()
    fun openServiceList()
    fun openServiceOrders()
    fun openServiceHistory()
    fun openOrders()
}
