/*
 * Stand-in for the app's backend server (not app code): the routes of the workflow tasks screens.
 */
package server;

final class TaskRoutes {

    private TaskRoutes() {
    }

    static void addTo(StandInServer s) {
    }
}
