/*
 * Holds what a click needs: the callback, the list the rows show and the popup itself. onItemClick
 * passes each of the three to JobKt.checkNotNullParameter, under the name given as the second
 * argument, before using them.
 */
package com.valronia.middleware.utils;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

import kotlin.jvm.functions.Function1;

import com.velrovan.mvvmfast.utils.JobKt;

/**
 * Item listener for a ListPopupWindow that hands the chosen element to the caller and then closes
 * the popup.
 */
public final /* synthetic */class PopupMenuItemClickListener implements AdapterView.OnItemClickListener
{
    public final Function1 onItemClick;
    public final List items;
    public final ListPopupWindow window;

    public /* synthetic */ PopupMenuItemClickListener(Function1 function1, List list,
                                                      ListPopupWindow listPopupWindow)
    {
        this.onItemClick = function1;
        // The list is kept by reference, so later changes to it show in what a click passes on.
        this.items = list;
        this.window = listPopupWindow;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Function1 function1 = this.onItemClick;
        JobKt.checkNotNullParameter(function1, "$onItemClick");
        // E.g. a click on the third row passes items.get(2); a position past the end makes
        // List.get throw before dismiss.
        List list = this.items;
        JobKt.checkNotNullParameter(list, "$items");
        ListPopupWindow listPopupWindow = this.window;
        JobKt.checkNotNullParameter(listPopupWindow, "$this_run");
        // position indexes items directly, so items must be in the same order as the adapter rows.
        // The callback runs before dismiss.
        function1.invoke(list.get(position));
        listPopupWindow.dismiss();
    }
}
