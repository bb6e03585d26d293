package com.syririx;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.org.apache.xalan.internal.xsltc.DOM;
import com.sun.org.apache.xalan.internal.xsltc.trax.TemplatesImpl;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import org.junit.Test;

/** Runs with the packaged agent jar loaded by -javaagent (see the failsafe plugin in pom.xml). */
public class AgentIT {
    @Test
    public void getStylesheetDOMIsBlocked() {
        TemplatesImpl templates = new TemplatesImpl();
        templates.setStylesheetDOM((DOM) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DOM.class}, (proxy, method, args) -> null));
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            assertNull(templates.getStylesheetDOM());
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString(), printed.toString().contains("TemplatesImpl.getStylesheetDOM"));
    }
}
