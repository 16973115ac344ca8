/*
 * A dialog fragment whose only view is an EditText holding the text given to newInstance. The text
 * travels in the arguments bundle, so a fragment the system recreates shows it again.
 */
package com.yy.mobile.ui.chatemotion;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The small chat input that pops up over the live room, holding the text it was opened with.
 */
public class LiteChatPopupComponent extends DialogFragment {

    private static final String KEY_CONTENT = "content";

    public static LiteChatPopupComponent newInstance(String content) {
        LiteChatPopupComponent component = new LiteChatPopupComponent();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        component.setArguments(args);
        return component;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText input = new EditText(getActivity());
        // A null content leaves the field empty.
        input.setText(getArguments().getString(KEY_CONTENT));
        return input;
    }
}
