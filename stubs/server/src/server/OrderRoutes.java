/*
 * Stand-in for the app's backend server (not app code): the routes of the sale orders, deliveries, order statistics and projects screens.
 */
package server;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void addTo(StandInServer s) {
    }
}
