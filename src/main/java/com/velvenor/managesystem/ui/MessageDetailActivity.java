/*
 * Detail of a received message (EXTRA_TYPE 1): the same tabs as a sent one; asking for its
 * replies (msgView.ht) is what marks it read on the server.
 */
package com.velvenor.managesystem.ui;

public class MessageDetailActivity extends MessageDetailPagerActivity {
}
