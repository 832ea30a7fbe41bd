/*
 * Oracle DYNAMIC_SAMPLING hint that turns each given parameter into a separate hint value. It is
 * valid only when the original statement has no chained subqueries, and it does not call the
 * inherited checks.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;

import java.util.ArrayList;
import java.util.List;

//@formatter:off
/**
 * Implementation for Dynamic sampling hint. It takes a list of parameters. Each parameter is a single hint.<br>
 */
//@formatter:on
public class DynamicSamplingHint extends AbstractOracleHint {

	private List<String> parameters;

	public DynamicSamplingHint(ObjectProvider op, List<String> params) {
		super(op);
		this.type = EnumHintType.DYNAMIC_SAMPLING;
		this.name = type.toString();
		this.parameters = params;
	}
	@Override
	public boolean isValid() {
		return !TunerUtils.hasChainedSubqueries(objectProvider.getOriginalStatement());
	}

	@Override
	public List<String> getValues() {
		List<String> hintValues = new ArrayList<>();
		// The opening and closing text are built once and shared by every parameter.
		String hintStartText = new StringBuilder(String.valueOf(getHintName()))
				.append(space).append(lparen)
				.append(space).toString();
		String hintEndText = new StringBuilder(String.valueOf(space)).append(rparen).append(space).toString();
		for (String param : parameters) {
			// Example: parameters [2, 4] give two values, the hint name with 2 in parentheses and
			// then with 4; an empty list gives no values.
			hintValues.add(new StringBuilder(String.valueOf(hintStartText)).append(param).append(hintEndText).toString());
		}
		return hintValues;
	}

}
