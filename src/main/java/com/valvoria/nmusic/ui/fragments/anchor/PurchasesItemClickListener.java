/*
 * Click listener for the purchases list: a click on any row calls billingManager.purchase() on the
 * owning PurchasesFragment, and since that call takes no arguments, every row starts the same
 * purchase call.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.view.View;
import android.widget.AdapterView;

final class PurchasesItemClickListener implements AdapterView.OnItemClickListener {
  final PurchasesFragment purchasesFragment;

  PurchasesItemClickListener(PurchasesFragment purchasesFragment) {
    this.purchasesFragment = purchasesFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    adapterView.getItemAtPosition(position);
    purchasesFragment.billingManager.purchase();
  }
}
