/*
 * Stand-in for the app's backend server (not app code): the routes of the expenses, department summary, receivables and invoices screens.
 */
package server;

final class FinanceRoutes {

    private FinanceRoutes() {
    }

    static void addTo(StandInServer s) {
    }
}
