// Stand-in for EasyFloat (not served): the answer to a floating-window permission request.
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
