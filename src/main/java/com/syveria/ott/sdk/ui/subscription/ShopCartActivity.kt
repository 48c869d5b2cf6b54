/*
 * Shows a cart screen that lists subscription packages and starts a payment. onCreate reads the
 * cart from the launching intent, and setupUi builds the package list from intent extras. Checkout
 * turns the displayed grand total into a payment deep link and opens one payment app for a result,
 * which is only logged. A separate adapter and view holder handle a list of MyCartModel rows with
 * a delete button that reports removals through a callback.
 */
package com.syveria.ott.sdk.ui.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syveria.android.sdk.api.model.SubscriptionPackage
import com.syveria.ott.sdk.BaseActivity
import com.syveria.ott.sdk.databinding.ActivityMyCartBinding
import com.syveria.ott.sdk.databinding.MyCartHolderBinding
import com.syveria.ott.sdk.holders.cartPackageModelHolder
import timber.log.Timber

class ShopCartActivity : BaseActivity() {

    private var binding: ActivityMyCartBinding? = null
    /**
     * Stays empty unless the launching intent carries a "cartList" extra.
     */
    var arrCartItem = ArrayList<ShopFragment.MyCartModel>()

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Only a RESULT_OK result has its "Status" extra read, and the callback
     * just logs it.
     */
    private val paymentActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            val result = it.data?.getStringExtra("Status")
            Timber.d("result $result")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyCartBinding.inflate(layoutInflater)
        // The binding must be set before setupUi, which reaches every view through it.
        setContentView(binding?.root)

        if (intent.hasExtra("cartList")) {
            // The extra must be an ArrayList of MyCartModel, or this cast throws.
            arrCartItem = intent.getSerializableExtra("cartList") as ArrayList<ShopFragment.MyCartModel>
        }

        setupUi()
    }

    private fun setupUi() {

        setSupportActionBar(binding?.toolbar)
        supportActionBar?.title = "My Cart"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Makes the toolbar's up arrow behave the same as the back button.
        binding?.toolbar?.setNavigationOnClickListener { onBackPressed() }

        val llManager = LinearLayoutManager(this)

        binding?.btnCheckOut?.setOnClickListener { checkOut() }
        binding?.recyclerView?.layoutManager = llManager

        // The builder lambda reads the intent extras again every time models are rebuilt. Each
        // model id comes from the package id, so two packages with the same id would share one
        // model id.
        binding?.recyclerView?.withModels {

            val packages = intent?.getParcelableArrayListExtra<SubscriptionPackage>("packages")
            intent?.getParcelableArrayListExtra<Parcelable>("channels")

            packages?.forEach { sp ->
                cartPackageModelHolder {
                    id("package-${sp.id}")
                    packageName(sp.name)
                    packageCode(sp.code)
                    packageAmount(sp.cost)
                    packageChecked(sp.isItemChecked)

                }
            }

        }

        displayCalculation()
    }

    fun checkOut() {
        val uri = Uri.Builder()
            .scheme("upi")
            .authority("pay")
            .appendQueryParameter("pa", "payee@examplebank")// VPA
            .appendQueryParameter("pn", "Example Merchant Pvt. Ltd.") //name
            .appendQueryParameter("mc", "XXXXXXXXXXXXXXX") // category code
            .appendQueryParameter("tr", "1234567890") //transaction id
            .appendQueryParameter("tn", "Monthly subscription") //transaction note
            .appendQueryParameter(
                "am",
                binding?.textGrandTotal?.text.toString().replace("Rs.", "")
            )//amount
            .appendQueryParameter("cu", "INR")//currency
            .appendQueryParameter(
                "url",
                "http://www.merchant.example/gpay/?inv=1234567890"
            )//transaction ref url
            .build()

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        // Pinning the package means only that one app can resolve the intent. If it isn't
        // installed, resolveActivity returns null and the toast is shown instead.
        intent.setPackage("com.google.android.apps.nbu.paisa.user")

        if (intent.resolveActivity(packageManager) != null) {
            // The outcome comes back through the paymentActivityResult callback.
            paymentActivityResult.launch(intent)
        } else {
            Toast.makeText(this, "GPay app not found, please install GPay app.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun displayCalculation() {
    }

    inner class CartViewHolder(
        val binding: MyCartHolderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(cartModel: ShopFragment.MyCartModel) {
        }
    }

    /**
     * Receives the index of a row that was just removed from the adapter's list.
     */
    interface CallbackRemoveItem {
        fun onItemRemove(pos: Int)
    }

    inner class MyCartAdapter(
        var arrCartItem: ArrayList<ShopFragment.MyCartModel>,
        var callbackRemoveItem: CallbackRemoveItem
    ) : RecyclerView.Adapter<CartViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
            val binding = MyCartHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CartViewHolder(binding)
        }

        override fun getItemCount(): Int = arrCartItem.size

        /**
         * The delete listener captures pos at bind time.
         */
        override fun onBindViewHolder(holder: CartViewHolder, pos: Int) {
            holder.bindData(arrCartItem[pos])

            holder.binding.ivDelete.setOnClickListener {
                // The row leaves the adapter's own list first, then the callback gets the old
                // index. notifyDataSetChanged then rebinds every row, so each listener gets a
                // fresh position.
                arrCartItem.removeAt(pos)
                callbackRemoveItem.onItemRemove(pos)
                notifyDataSetChanged()
            }
        }
    }
}
