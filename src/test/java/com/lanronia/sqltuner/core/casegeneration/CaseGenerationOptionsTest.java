/*
 * Checks the shared CaseGenerationOptions singleton: default hint parameters and their validation,
 * the default on/off state of hints and setups, and how it follows changes in a Preferences store
 * it listens to. The second test changes the shared instance and puts values back in its finally
 * block.
 */
package com.lanronia.sqltuner.core.casegeneration;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Preferences;

import org.junit.jupiter.api.Test;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.InvalidParameterException;
import com.lanronia.sqltuner.core.casegeneration.setups.EnumSetupType;

class CaseGenerationOptionsTest {

    @Test
    void parallelTakesPositiveDegreesAndRefusesOthers() {
        CaseGenerationOptions options = CaseGenerationOptions.getInstance();
        // PARALLEL's default degrees come back as the list 2, 4.
        assertEquals(Arrays.asList("2", "4"), options.getParameters(EnumHintType.PARALLEL.name()));
        assertDoesNotThrow(() -> options.validateParameters(EnumHintType.PARALLEL, "2,4"));
        // A non-numeric entry fails the whole list, and zero is refused as a degree.
        assertThrows(InvalidParameterException.class, () -> options.validateParameters(EnumHintType.PARALLEL, "2,x"));
        assertThrows(InvalidParameterException.class, () -> options.validateParameters(EnumHintType.PARALLEL, "0"));
    }

    @Test
    void onlyChosenOracleHintsAreOnAndPreferenceChangesAreFollowed() {
        CaseGenerationOptions options = CaseGenerationOptions.getInstance();
        Map<String, Boolean> defaults = options.getDefaultPreferences();
        assertEquals(Boolean.TRUE, defaults.get(EnumHintType.FULL.name()));
        assertEquals(Boolean.FALSE, defaults.get(EnumHintType.CHOOSE.name()));
        assertEquals(Boolean.FALSE, defaults.get(EnumHintType.NATIVE_FULL_OUTER_JOIN.name()));
        assertEquals(Boolean.TRUE, defaults.get(EnumHintType.LOOP_JOIN.name()));
        assertEquals(Boolean.FALSE, defaults.get(EnumSetupType.OPTIMIZER_FEATURES_ENABLE.name()));
        assertFalse(options.isGenerateAutomatically());

        // Setting values on this store fires property change events to the options, which update
        // the singleton directly, with no separate apply call.
        Preferences store = new Preferences();
        store.addPropertyChangeListener(options);
        try {
            store.setValue(EnumHintType.FULL.name(), "false");
            store.setValue(EnumHintType.DYNAMIC_SAMPLING.name() + CaseGenerationOptions.PARAMETERS_SUFIX, "6,8");
            store.setValue(CaseGenerationOptions.GENERATE_AUTOMATICALLY, true); // not a string: ignored
            assertEquals(Boolean.FALSE, options.getPreferences().get(EnumHintType.FULL.name()));
            // The parameter key is the hint name plus PARAMETERS_SUFIX, and its comma list comes
            // back as 6, 8.
            assertEquals(List.of("6", "8"), options.getParameters(EnumHintType.DYNAMIC_SAMPLING.name()));
            assertFalse(options.isGenerateAutomatically());
            // Validation refuses a list containing 11 for DYNAMIC_SAMPLING.
            assertThrows(InvalidParameterException.class, () -> options.validateParameters(EnumHintType.DYNAMIC_SAMPLING, "6,11"));
        } finally {
            // The singleton outlives this test, so FULL and the DYNAMIC_SAMPLING parameters are
            // put back; otherwise later tests would see FULL off and the 6,8 list.
            options.setPreferences(Map.of(EnumHintType.FULL.name(), Boolean.TRUE));
            options.setParameters(Map.of(EnumHintType.DYNAMIC_SAMPLING.name(), "4"));
        }
    }
}
