package intents

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer with [phone] filled in. */
fun Context.showDialer(phone: String) = startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
