/*
 * Captures the generic type ArrayList<MessageContact> so that Gson can parse the COMMON form's
 * JSON array into typed contacts.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.entity.MessageContact;

import java.util.ArrayList;

class SearchPersonMultipleFragment$2 extends TypeToken<ArrayList<MessageContact>>
{
    final SearchPersonMultipleFragment fragment;

    SearchPersonMultipleFragment$2(SearchPersonMultipleFragment searchpersonmultiplefragment)
    {
        super();
        fragment = searchpersonmultiplefragment;
    }
}
