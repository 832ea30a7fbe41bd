package com.lanronia.sqltuner.core.casegeneration;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.InvalidParameterException;

class CaseGenerationOptionsTest {

    @Test
    void parallelTakesPositiveDegreesAndRefusesOthers() {
        CaseGenerationOptions options = CaseGenerationOptions.getInstance();
        assertEquals(Arrays.asList("2", "4"), options.getParameters(EnumHintType.PARALLEL.name()));
        assertDoesNotThrow(() -> options.validateParameters(EnumHintType.PARALLEL, "2,4"));
        assertThrows(InvalidParameterException.class, () -> options.validateParameters(EnumHintType.PARALLEL, "2,x"));
        assertThrows(InvalidParameterException.class, () -> options.validateParameters(EnumHintType.PARALLEL, "0"));
    }
}
