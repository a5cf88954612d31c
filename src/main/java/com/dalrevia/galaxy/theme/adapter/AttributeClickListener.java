/*
 * On a click, looks up the name of the ThisPcAdapter entry at the stored position and passes it to
 * the owning fragment's quickAccessClickListener.
 */
package com.dalrevia.galaxy.theme.adapter;

import android.view.View;

class AttributeClickListener implements View.OnClickListener {
    final ThisPcAdapter adapter;
    final int position;
    AttributeClickListener(ThisPcAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String s = adapter.attributes.get(position).name;
        adapter.fragment.quickAccessClickListener(s);
    }
}
