/* Stand-in for the tracking SDK's service kinds (see ConnectApplication). */
package com.tracking.connect.enums;

public enum ServeEnum {
    AD, WZ
}
