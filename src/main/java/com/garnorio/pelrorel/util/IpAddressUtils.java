/*
 * Reports the first IPv4 address of this device that is not loopback.
 */
package com.garnorio.pelrorel.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 获取本机ip地址
 */
public class IpAddressUtils {

    /**
     * @return 第一个非回环的IPv4地址，没有时返回空串
     */
    public static String getIpAddress() {
        try {
            // Returns on the first match in the order the interfaces and their addresses are
            // listed, so with several networks the pick follows that order. Any exception,
            // including one caused by a null interface list, yields the empty string.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
