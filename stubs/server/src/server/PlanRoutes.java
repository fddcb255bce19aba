/*
 * Stand-in for the app's backend server (not app code): the routes of the plans screens.
 */
package server;

final class PlanRoutes {

    private PlanRoutes() {
    }

    static void addTo(StandInServer s) {
    }
}
