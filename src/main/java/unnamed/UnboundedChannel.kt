package unnamed

import java.util.ArrayList

open class UnboundedChannel<E>(
    onUndeliveredElement: Func1<in E, UnitValue>?
) : AbstractChannel<E>(onUndeliveredElement) {

    /**
     * The buffer is never full, so an offer can only succeed or report the channel closed.
     */
    final override fun hasUnlimitedCapacity(): Boolean = true
    final override fun isBufferAlwaysEmpty(): Boolean = true
    final override fun isBufferAlwaysFull(): Boolean = false
    final override fun isBufferFull(): Boolean = false

    // result is always `OFFER_SUCCESS | CLOSED`
    override fun offerInternal(element: E): Any {
        // A non-null result from sendBuffered that is not Closed loops back and retries the offer.
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === ChannelSymbols.OFFER_SUCCESS -> return ChannelSymbols.OFFER_SUCCESS
                result === ChannelSymbols.OFFER_FAILED -> {
                    // A null result means the element was buffered, which counts as a successful
                    // offer.
                    val sendResult = sendBuffered(element) ?: return ChannelSymbols.OFFER_SUCCESS
                    if (sendResult is Closed<*>) return sendResult
                    // buffering did not close the channel -> retry the offer
                }
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }

    // Resumes pending senders with the closed token (last first); buffered elements go to the
    // undelivered-element callback and the collected exception is thrown at the end
    override fun dispatchCancel(list: Any?, closed: Closed<*>) {
        // Callback failures are chained through callCatching and thrown once at the end, so one
        // failing callback does not skip the remaining senders.
        var exception: UndeliveredElementException? = null
        if (list != null) {
            // The list is either a single Send or an ArrayList of them.
            if (list !is ArrayList<*>) {
                val send = list as Send
                if (send is AbstractSendChannel.SendBuffered) {
                    val callback = onUndeliveredElement
                    if (callback != null) {
                        exception = UndeliveredElements.callCatching(callback, send.element, null)
                    }
                } else {
                    send.resumeSendClosed(closed)
                }
            } else {
                // Walks from the last element to the first.
                for (i in list.size - 1 downTo 0) {
                    val send = list[i] as Send
                    if (send is AbstractSendChannel.SendBuffered) {
                        val callback = onUndeliveredElement
                        exception = if (callback != null) {
                            UndeliveredElements.callCatching(callback, send.element, exception)
                        } else {
                            null
                        }
                    } else {
                        send.resumeSendClosed(closed)
                    }
                }
            }
        }
        if (exception != null) throw exception
    }
}
