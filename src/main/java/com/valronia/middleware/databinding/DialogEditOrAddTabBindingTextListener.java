/*
 * Pushes edits from the tab dialog's text fields back into the bound TabBean. Data binding calls
 * onChange after a field's text changes. The listener then reads that field from owner and writes
 * it into owner's mBean through the matching setter. Which field it handles is fixed by classId
 * when the listener is built.
 */
package com.valronia.middleware.databinding;

import androidx.databinding.InverseBindingListener;

import com.valronia.middleware.bean.TabBean;

/**
 * One class serves all three fields, selected by classId: 0 is name, 1 is suffix, and any other
 * value is url.
 */
public final class DialogEditOrAddTabBindingTextListener implements InverseBindingListener {
    public final int classId;
    public final DialogEditOrAddTabBindingImpl owner;

    public DialogEditOrAddTabBindingTextListener(DialogEditOrAddTabBindingImpl binding, int i) {
        this.classId = i;
        this.owner = binding;
    }

    @Override // androidx.databinding.InverseBindingListener
    public final void onChange() {
        int i = this.classId;
        DialogEditOrAddTabBindingImpl binding = this.owner;
        switch (i) {
            case 0: {
                // Each change copies the field's full current text, not just the edited part.
                String text = binding.editScene.getText().toString();
                // mBean is read at each change rather than kept, so a bean bound after the
                // listener was made still receives later edits.
                TabBean bean = binding.mBean;
                // With no bean set, the typed text is dropped rather than stored.
                if (bean != null) {
                    bean.setName(text);
                }
                return;
            }
            case 1: {
                String text = binding.editSuffix.getText().toString();
                TabBean bean = binding.mBean;
                if (bean != null) {
                    bean.setSuffix(text);
                }
                return;
            }
            // Covers classId 2 and every value above 1 or below 0.
            default: {
                String text = binding.editUrl.getText().toString();
                TabBean bean = binding.mBean;
                if (bean != null) {
                    bean.setUrl(text);
                }
                return;
            }
        }
    }
}
