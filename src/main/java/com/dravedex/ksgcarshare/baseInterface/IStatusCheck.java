/*
 * Contract with eleven no-argument status hooks and statusCheck, which takes the order status as a
 * string.
 */
package com.dravedex.ksgcarshare.baseInterface;

public interface IStatusCheck {

    void statusC0();

    void statusC1();

    void statusC2();

    void statusC3();

    void statusC30();

    void statusC31();

    void statusC32();

    void statusC4();

    void statusC5();

    void statusC6();

    void statusC7();

    void statusCheck(String orderStatus);
}
