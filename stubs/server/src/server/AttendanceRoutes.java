/*
 * Stand-in for the app's backend server (not app code): the routes of the attendance screens.
 */
package server;

final class AttendanceRoutes {

    private AttendanceRoutes() {
    }

    static void addTo(StandInServer s) {
    }
}
