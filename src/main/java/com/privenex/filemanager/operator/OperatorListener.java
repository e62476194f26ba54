/*
 * Receives operation results as type, action and phase codes, plus refresh requests.
 */
package com.privenex.filemanager.operator;

public interface OperatorListener {
    void notifyResult(int type, int action, int phase);

    void notifyRefresh();
}
