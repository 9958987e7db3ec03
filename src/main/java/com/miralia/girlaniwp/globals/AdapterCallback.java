/*
 * Callback an adapter calls with the clicked view and its item position.
 */
package com.miralia.girlaniwp.globals;

import android.view.View;

public interface AdapterCallback {
    void onClickCallback(View v, int position);
}
