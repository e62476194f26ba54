/*
 * Eagerly created singleton holding one IntentConsumer; setConsumer replaces any earlier one, and
 * getConsumer returns null until one is set.
 */
package com.solmetro.gd.icc.internal;

public final class ConsumerRegistry {

	private static ConsumerRegistry instance = new ConsumerRegistry();

	private IntentConsumer consumer;

	private ConsumerRegistry() {}

	public static ConsumerRegistry getInstance() {
		return instance;
	}

	public final void setConsumer(IntentConsumer consumer){
		this.consumer = consumer;
	}

	public final IntentConsumer getConsumer(){
		return this.consumer;
	}
}
