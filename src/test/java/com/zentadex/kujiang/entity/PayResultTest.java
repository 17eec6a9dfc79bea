/*
 * Checks that PayResult takes the text inside the braces after resultStatus= and result= in the
 * pay-task string, and that an empty or null string leaves the status null.
 */
package com.zentadex.kujiang.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PayResultTest {
    @Test
    public void readsStatusAndResultFromThePayTaskString() {
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={out_trade_no=\"1\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("out_trade_no=\"1\"", paid.getResult());
        assertNull(new PayResult("").getResultStatus());
        assertNull(new PayResult(null).getResultStatus());
    }
}
