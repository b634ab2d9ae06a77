/*
 * Stand-in for BGAQRCode's BarcodeType (cn.bingoogolapple.qrcode, served by no registry reachable
 * here): which codes a scanner looks for.
 */
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, HIGH_FREQUENCY
}
