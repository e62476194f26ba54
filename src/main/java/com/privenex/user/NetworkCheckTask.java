package com.privenex.user;

/**
 * Checks that the network is reachable before registration.
 */
final class NetworkCheckTask implements Runnable
{
	final RegisterHandler owner;
	
	NetworkCheckTask(RegisterHandler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// Exactly one message is sent: 1000 when connected, 1300 otherwise. On failure an open
		// input dialog is cancelled first.
		RegisterRequest os_request = new RegisterRequest();
		os_request.checkServerReachable(UserRegister.probeUrl);
		
		if(os_request.isConnected())
		{
			// network check ok
			owner.register.handler.sendEmptyMessage(1000);
		}
		else
		{
			//if exist input dialog, dismiss it
			if(owner.register.inputDialog != null && owner.register.inputDialog.isShowing())
				owner.register.inputDialog.cancel();

			// network failure
			owner.register.handler.sendEmptyMessage(1300);
		}
	}

}
