/*
 * Stand-in for the app's backend server (not app code): the routes of the customers and products screens.
 */
package server;

final class CustomerRoutes {

    private CustomerRoutes() {
    }

    static void addTo(StandInServer s) {
    }
}
