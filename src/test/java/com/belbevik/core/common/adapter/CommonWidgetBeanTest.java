/*
 * Checks that getParam returns the raw param for an article opentype, but a JSON form of the whole
 * bean, with its id and opentype, for articlecates.
 */
package com.belbevik.core.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonWidgetBeanTest {

    /**
     * Widget adds nothing; the test only needs an instance of the bean type.
     */
    static class Widget extends CommonWidgetBean { }

    @Test
    public void columnOpentypesSendTheWholeBeanOthersTheirParam() {
        CommonWidgetBean bean = new Widget();
        bean.setId("7");
        bean.setParam("42");
        bean.setOpentype("article");
        assertEquals("42", bean.getParam());
        bean.setOpentype("articlecates");
        assertTrue(bean.getParam().contains("\"id\":\"7\""));
        assertTrue(bean.getParam().contains("\"opentype\":\"articlecates\""));
    }
}
