package unnamed;

/** A machine report with before/after photos (table_oil_skimming), keyed by uniqu_key: the same fields as SumpCleaning. */
public class OilSkimming extends SumpCleaning {
}
