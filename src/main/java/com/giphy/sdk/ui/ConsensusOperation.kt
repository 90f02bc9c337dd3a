/*
 * Performs a lock-free conditional insert into a linked node list. The first thread to prepare
 * computes a decision and publishes it into _consensus by compare-and-set. Every later preparer
 * reuses that published value. prepare then swings the affected node's next pointer away from this
 * descriptor: to the new node when the decision is null, or back to the old next otherwise.
 */
package com.giphy.sdk.ui

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Operation descriptor that agrees on a single decision among competing threads
 * and then applies the conditional node update accordingly.
 */
abstract class ConsensusOperation<B> : OpDescriptor() {

    @Volatile
    private var _consensus: Any? = DecisionState.NO_DECISION

    final override fun prepare(affected: Any?): Any? {
        val node = affected as LinkedListNode
        // make decision on the first preparation attempt
        var decision = _consensus
        if (decision === DecisionState.NO_DECISION) {
            val condition = this as ConsensusDecision
            // A null decision means the node's state still equals the expected one; any other
            // state yields CONDITION_FALSE_STATE.
            decision = if (condition.node.state === condition.decision) null else StateUnwrapper.CONDITION_FALSE_STATE
            if (DebugFlags.assertions) {
                if (decision === DecisionState.NO_DECISION) {
                    throw AssertionError()
                }
            }
            // Reads again before publishing, so a decision already set by another thread wins over
            // this one.
            val current = _consensus
            if (current !== DecisionState.NO_DECISION) {
                decision = current
            } else if (!consensusUpdater.compareAndSet(this, DecisionState.NO_DECISION, decision)) {
                // another thread published its decision first
                decision = _consensus
            }
        }
        val addOp = this as LinkedListNode.ConditionalAdd
        val success = decision == null
        val update = if (success) addOp.newNode else addOp.oldNext
        // The compare-and-set succeeds only while next still points at this descriptor, so only
        // the winning thread finishes the add, and only on success.
        if (update != null && LinkedListNode.nextUpdater.compareAndSet(node, addOp, update) && success) {
            addOp.newNode.finishAdd(addOp.oldNext!!)
        }
        return decision
    }

    companion object {

        @JvmField val consensusUpdater: AtomicReferenceFieldUpdater<ConsensusOperation<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                ConsensusOperation::class.java,
                Any::class.java,
                "_consensus"
            )
    }

}
