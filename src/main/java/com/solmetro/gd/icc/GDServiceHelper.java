package com.solmetro.gd.icc;

import android.content.Intent;

import com.solmetro.gd.icc.internal.ConsumerRegistry;
import com.solmetro.gd.icc.internal.IntentConsumer;

/**
 * This class hands intents to the registered GD Services intent consumer
 *
 */

public class GDServiceHelper {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static GDServiceHelper instance = new GDServiceHelper();

    public static GDServiceHelper getInstance() {
        return instance;
    }

    private GDServiceHelper() {

    }

	/**
	 * Passes the intent to the registered consumer.
	 * @param intent
	 * @return The consumer's result, or false if no consumer is registered.
	 */
    public boolean GDConsume(Intent intent) throws GDServiceException{
    	// Exceptions from the consumer propagate unchanged, and with no consumer registered false
    	// is returned.
    	ConsumerRegistry cr = com.solmetro.gd.icc.internal.ConsumerRegistry.getInstance();
    	IntentConsumer ic = cr.getConsumer();
    	if (ic != null){
    		return ic.consume(intent);
    	}else{
    		return false;
    	}
    }

	/**
	 * Asks the registered consumer whether it can consume the intent.
	 * @param intent
	 * @return The consumer's answer, or false if no consumer is registered.
	 */
    public boolean canGDConsume(Intent intent){
    	// Same lookup as GDConsume, so both answer false until a consumer is registered.
    	ConsumerRegistry cr = com.solmetro.gd.icc.internal.ConsumerRegistry.getInstance();
    	IntentConsumer ic = cr.getConsumer();
    	if (ic != null){
    		return ic.canConsume(intent);
    	}else{
    		return false;
    	}
    }
}
