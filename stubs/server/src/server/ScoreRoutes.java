/*
 * Stand-in for the app's backend server (not app code): the routes of the staff scores screens.
 */
package server;

final class ScoreRoutes {

    private ScoreRoutes() {
    }

    static void addTo(StandInServer s) {
    }
}
