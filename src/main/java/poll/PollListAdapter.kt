package poll

import java.io.Serializable

/** A poll; passed whole in navigation arguments. */
class Poll : Serializable

class PollListAdapter {
    /**
     * Closed set of the adapter's row kinds; only a poll row here.
     */
    sealed class PollAdapterItem {
        data class PollItem(val poll: Poll) : PollAdapterItem()
    }
}
