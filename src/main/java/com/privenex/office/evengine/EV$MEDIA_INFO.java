package com.privenex.office.evengine;

public class EV$MEDIA_INFO implements Cloneable {
	public boolean bAutoStartPlay;
	public boolean bBackgroundAudioPlay;
	public boolean bFullScreen;
	public boolean bHideDuringShow;
	public boolean bHideWhileNotPlaying;
	public boolean bLoop;
	public boolean bMute;
	public boolean bPlayAcrossSlides;
	public boolean bRewind;
	public int nTrimEndTime;
	public int nTrimStartTime;
	public int nTrimVolume;
	final EV outer;

	/**
	 * Every flag becomes false and each trim value zero, the same as a newly built instance.
	 */
	void clear() {
		bAutoStartPlay = false;
		bFullScreen = false;
		bMute = false;
		bLoop = false;
		bRewind = false;
		bPlayAcrossSlides = false;
		bBackgroundAudioPlay = false;
		bHideDuringShow = false;
		bHideWhileNotPlaying = false;
		nTrimVolume = 0;
		nTrimEndTime = 0;
		nTrimStartTime = 0;
	}

	/**
	 * The fields are all primitives, so the shallow copy is complete.
	 */
	protected EV$MEDIA_INFO clone() throws CloneNotSupportedException {
			return (EV$MEDIA_INFO) super.clone();	
	}

    public EV$MEDIA_INFO(EV outer){
        this.outer = outer;
    }
}
