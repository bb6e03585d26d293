package com.syririx;

import static org.junit.Assert.assertNull;

import javassist.ClassPool;
import org.junit.Test;

public class SyriRixClassFileTransformerTest {
    @Test
    public void leavesUnmatchedClassesAndBrokenBytesAlone() throws Exception {
        SyriRixClassFileTransformer transformer = new SyriRixClassFileTransformer(null);
        byte[] bytes = ClassPool.getDefault().get(getClass().getName()).toBytecode();
        assertNull(transformer.transform(null, "com/syririx/SyriRixClassFileTransformerTest", null, null, bytes));
        assertNull(transformer.transform(null, "com/sun/org/apache/xalan/internal/xsltc/trax/TemplatesImpl", null, null, new byte[] {1, 2, 3}));
    }
}
