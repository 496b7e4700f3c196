/*
 * Enables the owner's submit button after each edit exactly when the URL field holds at least one
 * character, spaces included; the other two callbacks do nothing.
 */
package com.talrotra.videoplayer.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the submit button while the URL field holds text.
 */
class UrlTextWatcher implements TextWatcher {
    final StreamFragment owner;

    UrlTextWatcher(StreamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.owner.submitButton.setEnabled(s.length() > 0);
    }
}
