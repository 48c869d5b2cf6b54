/*
 * Holds a transaction list and payment amounts as LiveData for the payment screens. The total is
 * the sum of amount, tax and platform fee, and each value that has not been set counts as zero.
 */
package com.syveria.ott.sdk.ui.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syveria.android.sdk.api.model.PaymentTransaction

class PaymentViewModel : ViewModel() {

    val transactions: MutableLiveData<List<PaymentTransaction>> by lazy {
        MutableLiveData<List<PaymentTransaction>>()
    }

    private val _amount = MutableLiveData<Int>()
    val amount: LiveData<Int> = _amount

    private val _tax = MutableLiveData<Int>()
    private val tax: LiveData<Int> = _tax

    private val _platformFee = MutableLiveData<Int>()
    private val platformFee: LiveData<Int> = _platformFee

    private val _totalAmount = MutableLiveData<Int>()
    val totalAmount: LiveData<Int> = _totalAmount

    /**
     * Nothing has been posted yet when this runs, so the total starts at 0 + 0 + 0 = 0.
     */
    init {
        calculateTotal()
    }

    private fun calculateTotal() {
        _totalAmount.value = (amount.value ?: 0) + (tax.value ?: 0) + (platformFee.value ?: 0)
    }

}
