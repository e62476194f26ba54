/*
 * Adds the edit-only kinds to the view progress. ViewProgressType kinds are passed to the parent
 * switch, while EditProgressType kinds select the auto-save or page-layout handler, which then
 * receives the params.
 */
package com.privenex.common.progress;

/**
 * PhDefaultEditProgress
 * 
 * 문서 편집 관련 프로그래스 다이얼로그.
 */
public class PhDefaultEditProgress extends PhDefaultViewProgress {
    
    @Override
    public final void startProgress(ProgressKind kind, Object... params) {
        if (kind instanceof ViewProgressType) {
            super.startProgress(kind, params);
            return;
        }
        
        try {
            switch ((EditProgressType) kind) {
            case AUTO_SAVE:
                handler = new AutoSaveProgressHandler(this);
                break;
            case PAGE_LAYOUT:
                handler = new PageLayoutProgressHandler(this);
                break;
            }
            // Runs after the handler's constructor, so prepare can override any field that the
            // constructor set.
            handler.prepare(params);
        } catch (NullPointerException e) { }
    }
}
