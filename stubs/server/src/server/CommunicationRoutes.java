/*
 * Stand-in for the app's backend server (not app code): the routes of the messages, forum, knowledge, announcements, work requests and phone book screens.
 */
package server;

final class CommunicationRoutes {

    private CommunicationRoutes() {
    }

    static void addTo(StandInServer s) {
    }
}
