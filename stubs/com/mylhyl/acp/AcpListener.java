/*
 * Stand-in for com.mylhyl.acp (see Acp): the outcome of a permission request.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
