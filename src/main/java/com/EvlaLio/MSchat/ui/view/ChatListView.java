/*
 * A ListView with no added behaviour; it has only the XML-inflation constructor.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ChatListView extends ListView {

	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
}
