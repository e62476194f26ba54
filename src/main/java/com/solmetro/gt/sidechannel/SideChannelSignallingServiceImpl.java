/*
 * Sends inter-component messages and picks the transport by destination address. Addresses
 * recognised as inter-device go through the hardware adaptor, and everything else goes as an
 * explicit Android intent to a component found by lookup. On the intent path the service or
 * activity is chosen by the message type's version. Each inter-device send connects the adaptor
 * and later disconnects it. Results are int codes: 1 is treated as success, the intent path
 * returns 2 or 3 on launch failures, and the inter-device path returns the adaptor's own codes or
 * 104 and 105.
 */
package com.solmetro.gt.sidechannel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solmetro.gt.handshake.IccLookupResult;
import com.solmetro.gt.handshake.IccServiceResolver;
import com.solmetro.gt.icc.IccIntents;
import com.solmetro.gt.interdevice_icc.InterDeviceHardwareAdaptor;
import com.solmetro.gt.interdevice_icc.InterDeviceManager;
import com.solmetro.gt.interdevice_icc.DeviceInfo;
import com.solmetro.gt.interdevice_icc.InterDeviceObject;
import com.solmetro.gt.interdevice_icc.InterDeviceUtils;
import com.solmetro.gt.ndkproxy.icc.IccActivity;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.Map;

public final class SideChannelSignallingServiceImpl {

    private static final String logTag = SideChannelSignallingServiceImpl.class.getSimpleName();

    /**
     * Used for adaptor access, service lookup, starting intents and naming the sending package.
     */
    private final Context context;

    public SideChannelSignallingServiceImpl( final Context context ) {
        GTLog.log( 16, logTag, "SideChannelSignallingServiceImpl(): IN\n" );
        this.context = context;
        GTLog.log( 16, logTag, "SideChannelSignallingServiceImpl(): OUT\n" );
    }

    /**
     * Passes a connect result other than 1 straight back after disconnecting, and disconnects
     * again after sending.
     */
    private int sendViaInterDevice( final String dst, final String action, final String type, final String payload, final Map<String,String> args ) {
        int error;
        InterDeviceHardwareAdaptor interDeviceAdaptor = InterDeviceHardwareAdaptor.getInstance(context);
        error = interDeviceAdaptor.connect(context);
        if (error != 1)
            interDeviceAdaptor.disconnect();
        else {
            InterDeviceManager interDeviceManager = InterDeviceManager.getInstance();
            // Returns 104 when no manager instance is available.
            if (interDeviceManager == null) {
                error = 104;
                interDeviceAdaptor.disconnect();
            } else {
                DeviceInfo sendingDeviceInfo = interDeviceManager.createDeviceInfo();
                // Returns 105 when device info exists but lacks a key or name; null device info
                // continues, and the URI then carries no app id or version.
                if (sendingDeviceInfo != null && ((sendingDeviceInfo.key == null) || (sendingDeviceInfo.name == null))) {
                    interDeviceAdaptor.disconnect();
                    error = 105;
                }
                else {
                    InterDeviceObject localNode = interDeviceAdaptor.getLocalNode(context);
                    // buildInterDeviceUri adds entries to the caller's args map, so the caller
                    // sees these extra keys afterwards.
                    String sideChannelUri = buildInterDeviceUri(localNode.getAddress(), localNode.getName(), sendingDeviceInfo, dst,
                            action, payload, type, args);

                    String strippedDst = dst;
                    Uri.parse(sideChannelUri);

                    // A node id embedded in dst sends to that node alone; otherwise the message
                    // goes out as a broadcast.
                    String nodeID = InterDeviceUtils.getNodeID(dst);
                    if (nodeID != null) {
                        // Specific nodeID was embedded in dst URI, meaning message should be sent to that node only
                        error = interDeviceAdaptor.sendMessageToNode(nodeID, payload, sideChannelUri, strippedDst, "!!GDWEAR!!" + context.getPackageName());
                    }
                    else {
                        // Broadcast message
                        error = interDeviceAdaptor.sendMessage(payload, sideChannelUri, strippedDst, "!!GDWEAR!!" + context.getPackageName());
                    }
                    interDeviceAdaptor.disconnect();
                }
            }
        }
        return error;
    }

    /**
     * The args map is changed in place: the node address and name are added, and when device info
     * is given, its name goes under the app id key and its key under the app version key.
     */
    private static String buildInterDeviceUri( final String sendingNode, final String sendingNodeName, final DeviceInfo sendingDeviceInfo, final String dst,
            final String action, final String payload, final String type, final Map<String,String> args) {
        //////////////////////////////////////////////////////////////////////////////////////////
        // Add inter device parameters to the argument map
        //////////////////////////////////////////////////////////////////////////////////////////
        args.put("interd_sending_node", sendingNode);
        args.put("interd_sending_node_name", sendingNodeName);
        if (sendingDeviceInfo != null) {
            args.put("interd_gdappid", sendingDeviceInfo.name);
            args.put("interd_gdappversion", sendingDeviceInfo.key);
        }
        return IccIntents.buildIccUri(dst, action, payload, type, args); // Create Icc intent and create a corresponding Intent URI
    }

    private int sendViaIntent( final String dst, final IccLookupResult lookupResult, final String action, final String type, final String payload, final Map<String,String> args ) {


        // Stays 1 unless a launch exception returns 2 or 3 early.
        int error = 1;

        GTLog.log( 16, logTag, "sendSideChannelData() version = " + type + "\n");

        final String iccUri = IccIntents.buildIccUri(dst, action, payload, type, args);                  
        final Uri uri = Uri.parse(iccUri);
        final Intent targetedTexting = IccIntents.createCommandIntent();

        targetedTexting.setData(uri);
        // The package and class are set explicitly so that only the looked-up component receives
        // the intent.
        targetedTexting.setPackage(lookupResult.getPackageName());
        boolean serviceStart;
        // Later message versions go to the looked-up service; version 1 goes to an activity.
        if (IccIntents.isLaterThanVersion1(type)) {
            serviceStart = true;
            targetedTexting.setClassName(lookupResult.getPackageName(), lookupResult.getServiceName());
            // EXTRA_BCC carries the class name of the component being targeted.
            targetedTexting.putExtra(Intent.EXTRA_BCC, lookupResult.getServiceName());
        }
        else {
            serviceStart = false;
            String activityName = lookupResult.getActivityName();
            // Falls back to IccActivity in the target package when the lookup gave no activity
            // name.
            if (activityName != null) {
                GTLog.log(16, logTag, "sendSideChannelData() dest activity:" + activityName + "\n");
                GTLog.log(16, logTag, "sendSideChannelData() dest package:" + lookupResult.getPackageName() + "\n");
                targetedTexting.setClassName(lookupResult.getPackageName(), activityName);
            }
            else {
                GTLog.log(16, logTag, "sendSideChannelData() dest activity:" + IccActivity.class.getName() + "\n");
                targetedTexting.setClassName(lookupResult.getPackageName(), IccActivity.class.getName());
            }
            // NEW_TASK is needed when startActivity is called from a Context that is not an
            // Activity.
            targetedTexting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetedTexting.addFlags( Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS );
            targetedTexting.putExtra(Intent.EXTRA_BCC, IccActivity.class.getName());
        }
        try {
            GTLog.log(16, logTag,"sendSideChannelData(): target app is: " + lookupResult.getPackageName()
                    + ", sender is: " + context.getPackageName() + "\n");
            // The receiver gets the destination address and the sender's package name in these
            // extras.
            targetedTexting.putExtra(Intent.EXTRA_TITLE, dst);
            targetedTexting.putExtra(Intent.EXTRA_CC, context.getPackageName());
            if (serviceStart) {
                GTLog.log(16, logTag,"sendSideChannelData(): Sending To Service");
                // Only versions later than 2 receive the pending-intent identity bundle.
                if (IccIntents.isLaterThanVersion2(type)) {
                    GTLog.log(16, logTag,"sendSideChannelData(): Adding ICC Identity");
                    targetedTexting.putExtra("GD_ICC_SYSTEM_BUNDLE", IccIntents.createIccServicePendingIntent(context));
                }
                context.startService(targetedTexting);
            } else {
                GTLog.log(16, logTag,"sendSideChannelData(): Sending To Activity");
                context.startActivity(targetedTexting);
            }

            GTLog.log(16, logTag,"sendSideChannelData(): sent intent\n");

        } catch (ActivityNotFoundException e) {
            GTLog.log(12, logTag,"sendSideChannelData(): activity not found\n");
            // A missing activity returns 2 and a SecurityException returns 3, skipping the success
            // log.
            return 2;
        } catch (SecurityException e) {
            GTLog.log(12, logTag,"sendSideChannelData(): permission denied. App is not able to communicate with specified app\n");
            return 3;
        }

        GTLog.log( 16, logTag, "sendSideChannelData(): OUT\n" );
        return error;
    }

    public final int sendSideChannelData( final String dst, final IccLookupResult lookupResult, final String action, final String type, final String payload, final Map<String,String> args ) {
        int error;
        GTLog.log( 16, logTag, "sendSideChannelData(): IN " + dst + " " + dst + "\n" );
        GTLog.log( 14, logTag, "sendSideChannelData() sending: " + payload + "\n" );

        // The transport is picked from the address alone; lookupResult is only used on the intent
        // path.
        if (InterDeviceUtils.isInterDeviceAddress(dst)) {
            error = this.sendViaInterDevice(dst, action, type, payload, args);
        } else {
            error = this.sendViaIntent(dst, lookupResult, action, type, payload, args);
        }
        return error;
    }

    /**
     * Bundles travel only over inter-device; any other address returns 2 without sending.
     */
    public final int sendBundle( final String dst, final String action, final Bundle bundle ) {
        int error;
        GTLog.log( 16, logTag, "sendSideChannelData(): IN " + dst + "\n" );

        if (InterDeviceUtils.isInterDeviceAddress(dst)) {
            InterDeviceHardwareAdaptor interDeviceAdaptor = InterDeviceHardwareAdaptor.getInstance(context);
            error = interDeviceAdaptor.connect(context);
            // When connect does not return 1, its result is returned as is.
            if (error == 1) {
                // Add sending node id in sent messages
                bundle.putString("interd_sending_node", interDeviceAdaptor.getLocalNode(context).getAddress());
                String nodeID = InterDeviceUtils.getNodeID(dst);
                if (nodeID != null) {
                    // Specific nodeID was embedded in dst URI, meaning message should be sent to that node only
                    error = interDeviceAdaptor.sendMessageToNode(nodeID, action, bundle);
                }
                else {
                    // Broadcast message
                    error = interDeviceAdaptor.sendMessage(action, bundle);
                }
                interDeviceAdaptor.disconnect();
            }
        }
        else {
            error = 2;
            GTLog.log(16, logTag, "sendSideChannelData Bundle Not supported for non GDWear inter device communication");
        }
        return error;
    }

    public final IccLookupResult canSendSideChannelData( final String address ) {

        IccLookupResult result;
        String resultStr;

        GTLog.log(16, logTag, "canSendSideChannelData(" + address + ") IN\n");

        if (InterDeviceUtils.isInterDeviceAddress(address)) {
            GTLog.log(16, logTag, "canSendSideChannelData GDWear Message");
            // Inter-device addresses skip lookup and get a result built from the address itself,
            // with the resolved flag passed as true.
            result = new IccLookupResult(true, address, address, null, null, address);
            resultStr = "false";
        }
        else {
            // Other addresses are resolved through the service resolver, and its resolved flag is
            // logged.
            result = IccServiceResolver.find(context, address);
            resultStr = String.valueOf(result.isResolved());
        }
        GTLog.log(16, logTag, "canSendSideChannelData(" + address + ") OUT: " + resultStr + "\n");
        return result;
    }

    /**
     * Each call fetches the adaptor instance and returns the local node's address, without
     * connecting or disconnecting.
     */
    public final String getLocalNodeAddress() {
        InterDeviceHardwareAdaptor interDeviceAdaptor = InterDeviceHardwareAdaptor.getInstance(context);
        InterDeviceObject localNode = interDeviceAdaptor.getLocalNode(context);
        return localNode.getAddress();
    }
}
