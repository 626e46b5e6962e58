package app.richtext;

// The kinds that EnumIndexMap numbers
public enum ValueKind2 {
    ETA, THETA, GAMMA, DELTA, EPSILON, ZETA, IOTA, KAPPA, LAMBDA, MU, NU
}
