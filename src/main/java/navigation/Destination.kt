package navigation

/**
 * A screen of the app, as a fragment names itself.
 */
interface Destination
